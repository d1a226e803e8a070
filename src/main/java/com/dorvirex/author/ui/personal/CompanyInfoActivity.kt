/*
 * Shows a company's registration and contact details on a toolbar screen. When the layout is set
 * up, it binds seven text views and reads an author id from the launching intent. It then asks the
 * repository for that author's company info. The success callback fills each view with a fixed
 * Chinese label followed by one response field, and the error callback shows the returned message
 * as a short toast.
 */
package com.dorvirex.author.ui.personal

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.dorvirex.api.module.common.CommonRepositoryV2
import com.dorvirex.api.module.common.entity.CompanyInfoEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.author.R

class CompanyInfoActivity : ToolbarActivity() {
    private lateinit var mName: TextView
    private lateinit var mCode: TextView
    private lateinit var mAddress: TextView
    private lateinit var mCategory: TextView
    private lateinit var mContactName: TextView
    private lateinit var mContactNum: TextView
    private lateinit var mContactAddress: TextView
    private val repository: CommonRepositoryV2 = CommonRepositoryV2()

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.activity_company_info)

        mName = findViewById(R.id.tv_name)
        mCode = findViewById(R.id.tv_code)
        mAddress = findViewById(R.id.tv_address)
        mCategory = findViewById(R.id.tv_category)
        mContactName = findViewById(R.id.tv_contact_name)
        mContactNum = findViewById(R.id.tv_contact_num)
        mContactAddress = findViewById(R.id.tv_contact_address)

        // A missing extras bundle or a missing "author_id" key gives null here, so no request is
        // made and the views keep whatever text the layout gives them.
        val authorId = intent.extras?.getString("author_id")
        if (authorId != null) {
            repository.getCompanyInfo(authorId, object : ResponseObserver<CompanyInfoEntity>() {
                override fun success(data: CompanyInfoEntity) {
                    // Each line is a fixed label plus the raw field value, so the label text is
                    // the only formatting the field gets.
                    mName.setText("公司名称：" + data.org_abbr)
                    mCode.setText("统一社会信用代码：：" + data.org_cert_no)
                    mAddress.setText("注册地址：" + data.org_area)
                    mCategory.setText("内容生产类别：" + data.content_types)
                    mContactName.setText("联系人姓名：" + data.operator_name)
                    mContactNum.setText("联系人方式：" + data.contact)
                    mContactAddress.setText("联系人地址：" + data.operator_area)
                }

                override fun error(code: Int, msg: String) {
                    // The toast uses the application context rather than the activity and shows
                    // the message passed to error as it is.
                    Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        // The toolbar title is a fixed string and does not depend on the loaded data.
        toolbarHelper.title = "企业信息"
    }
}
