/*
 * Shows the info tab of a wiki detail screen: a brief text, a grid of social links and four lists
 * for team members, work experience, investment agencies and investment projects. setupImmersive
 * inflates the binding, gives each RecyclerView a layout manager and an empty adapter, and only
 * then reads the "detail" argument and hands it to bindEntity. The five adapters are the shared
 * state: bindEntity and the expand toggles replace their contents through setNewData. Tapping a
 * social item opens its URL, and tapping an entry in any of the four lists routes to the wiki
 * detail activity with that entry's s_id.
 */
package com.dorvirex.wiki.ui.detail.info

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.base.BaseFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.util.DownloadUtils
import com.dorvirex.api.module.wiki.entity.WikiDetailEntity
import com.dorvirex.api.module.wiki.entity.WikiEntity
import com.dorvirex.wiki.databinding.ModuleWikiFragmentDetailInfoBinding

class WikiInfoFragment : BaseFragment() {

    /**
     * Assigned first thing in setupImmersive; every other method reads it, so none may run before
     * the inflate.
     */
    private lateinit var mViewBinding: ModuleWikiFragmentDetailInfoBinding

    /**
     * Each adapter is created empty in setupAdapters; touching one earlier throws, because reading
     * an unassigned lateinit property fails.
     */
    private lateinit var organAdapter: WikiInfoListAdapter
    private lateinit var projectAdapter: WikiInfoListAdapter
    /**
     * The social row uses its own adapter type, whose items carry social_url rather than s_id.
     */
    private lateinit var socialAdapter: WikiSocialAdapter
    private lateinit var workAdapter: WikiInfoListAdapter
    private lateinit var memberAdapter: WikiInfoListAdapter

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        // The inflated root becomes the screen content through the helper instead of being
        // returned from a view-creation callback.
        mViewBinding = ModuleWikiFragmentDetailInfoBinding.inflate(layoutInflater).also {
            viewControl.setContentView(it.root)
        }

        // Layout managers and adapters go in before any data is bound, so bindEntity always finds
        // initialised adapters to fill.
        setupLayoutManagers()
        setupAdapters()

        // With no "detail" argument the default null skips all binding, leaving the brief text and
        // every list as the layout defines them.
        val entity = getArgumentOrDefault<WikiDetailEntity?>("detail", null)

        if (entity != null) {
            mViewBinding.describeTv.text = entity.brief
            bindEntity(entity)
        }
    }

    private fun setupLayoutManagers() {
        // Six spans per row, filled top to bottom: for example, eight social links lay out as one
        // row of six and a second row of two.
        val socialLayoutManager = GridLayoutManager(context, 6).apply {
            orientation = RecyclerView.VERTICAL
        }

        mViewBinding.socialRecycleView.layoutManager = socialLayoutManager

        val memberLayoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }

        mViewBinding.memberRecycleView.layoutManager = memberLayoutManager

        val workLayoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }

        mViewBinding.workRecycleView.layoutManager = workLayoutManager

        val organLayoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }

        mViewBinding.organRecycleView.layoutManager = organLayoutManager

        val projectLayoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }

        mViewBinding.projectRecycleView.layoutManager = projectLayoutManager
    }

    private fun setupAdapters() {

        socialAdapter = WikiSocialAdapter(emptyList())
        mViewBinding.socialRecycleView.adapter = socialAdapter

        // getItem can return null for a position outside the data, so the let block acts only on a
        // real item and opens its social_url.
        socialAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _, position ->
            val item = socialAdapter.getItem(position)
            item?.let {
                DownloadUtils.openUrl(context, it.social_url)
            }
        }

        memberAdapter = WikiInfoListAdapter(emptyList())
        mViewBinding.memberRecycleView.adapter = memberAdapter

        // Member, work, agency and project taps all build the same route, passing the tapped
        // entry's s_id under "wiki_id" so another wiki entry opens.
        memberAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _, position ->
            val item = memberAdapter.getItem(position)
            item?.let {
                ARouter.getInstance().build("/wiki/WikiDetailActivity")
                        .with(bundleOf("wiki_id" to it.s_id))
                        .navigation()
            }
        }

        workAdapter = WikiInfoListAdapter(emptyList())
        mViewBinding.workRecycleView.adapter = workAdapter

        workAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _, position ->
            val item = workAdapter.getItem(position)
            item?.let {
                ARouter.getInstance().build("/wiki/WikiDetailActivity")
                        .with(bundleOf("wiki_id" to it.s_id))
                        .navigation()
            }
        }

        organAdapter = WikiInfoListAdapter(emptyList())
        mViewBinding.organRecycleView.adapter = organAdapter

        organAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _, position ->
            val item = organAdapter.getItem(position)
            item?.let {
                ARouter.getInstance().build("/wiki/WikiDetailActivity")
                        .with(bundleOf("wiki_id" to it.s_id))
                        .navigation()
            }
        }

        projectAdapter = WikiInfoListAdapter(emptyList())
        mViewBinding.projectRecycleView.adapter = projectAdapter

        projectAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _, position ->
            val item = projectAdapter.getItem(position)
            item?.let {
                ARouter.getInstance().build("/wiki/WikiDetailActivity")
                        .with(bundleOf("wiki_id" to it.s_id))
                        .navigation()
            }
        }
    }

    // Lists longer than three show the first three items and an expand/collapse toggle.
    private fun bindEntity(entity: WikiDetailEntity) {

        // The social hint label is hidden for a null or empty map of links; otherwise the links
        // replace the adapter's empty list.
        if (entity.social_dict.isNullOrEmpty()) {
            mViewBinding.socialHintTv.visibility = View.GONE
        } else {
            socialAdapter.setNewData(entity.social_dict)
        }

        // Sizes are read straight from the lists, so these four fields are expected to be non-null
        // here.
        val teamCount = entity.team_members.size
        val workCount = entity.work_experience.size
        val investmentAgenciesCount = entity.investment_agency.size
        val investmentProjectCount = entity.investment_project.size

        // Worked example with five members: the list starts at three with the expand label; a tap
        // sees three, not more than three, and shows all five with the collapse label; the next
        // tap sees five and goes back to three.
        if (teamCount > 3) {
            mViewBinding.memberExpandTv.visibility = View.VISIBLE
            mViewBinding.memberExpandTv.text = "展开 ∨"

            mViewBinding.memberExpandTv.setOnClickListener {

                // The toggle keeps no flag of its own; whether the adapter currently holds more
                // than three items is what decides between collapse and expand.
                if (memberAdapter.getData().size > 3) {

                    mViewBinding.memberExpandTv.text = "展开 ∨"
                    // subList(0, 3) is a view of indices 0 to 2 of the entity's list, safe here
                    // because this branch only runs when the size is above three.
                    memberAdapter.setNewData(entity.team_members.subList(0, 3))
                } else {

                    mViewBinding.memberExpandTv.text = "收起 ∧"
                    memberAdapter.setNewData(entity.team_members)
                }
            }

            // The first render is the collapsed form, matching the expand label set above.
            memberAdapter.setNewData(entity.team_members.subList(0, 3))
        } else {

            // With three or fewer items there is nothing to toggle, so the whole list is shown and
            // the expand label is hidden; an empty list also hides its hint label.
            mViewBinding.memberExpandTv.visibility = View.GONE
            if (entity.team_members.isNullOrEmpty()) {
                mViewBinding.memberHintTv.visibility = View.GONE
            } else {
                memberAdapter.setNewData(entity.team_members)
            }
        }

        // Work experience follows the same three-item collapse and toggle as team members, using
        // its own label and adapter.
        if (workCount > 3) {
            mViewBinding.workExpandTv.visibility = View.VISIBLE
            mViewBinding.workExpandTv.text = "展开 ∨"

            mViewBinding.workExpandTv.setOnClickListener {

                if (workAdapter.getData().size > 3) {
                    mViewBinding.workExpandTv.text = "展开 ∨"
                    workAdapter.setNewData(entity.work_experience.subList(0, 3))
                } else {
                    mViewBinding.workExpandTv.text = "收起 ∧"
                    workAdapter.setNewData(entity.work_experience)
                }
            }

            workAdapter.setNewData(entity.work_experience.subList(0, 3))
        } else {

            mViewBinding.workExpandTv.visibility = View.GONE
            if (entity.work_experience.isNullOrEmpty()) {
                mViewBinding.workHintTv.visibility = View.GONE
            } else {
                workAdapter.setNewData(entity.work_experience)
            }
        }

        // Investment agencies use the same pattern; the label, the adapter and the subList all
        // refer to investment_agency.
        if (investmentAgenciesCount > 3) {
            mViewBinding.organExpandTv.visibility = View.VISIBLE
            mViewBinding.organExpandTv.text = "展开 ∨"

            mViewBinding.organExpandTv.setOnClickListener {

                if (organAdapter.getData().size > 3) {
                    mViewBinding.organExpandTv.text = "展开 ∨"
                    organAdapter.setNewData(entity.investment_agency.subList(0, 3))
                } else {
                    mViewBinding.organExpandTv.text = "收起 ∧"
                    organAdapter.setNewData(entity.investment_agency)
                }
            }

            organAdapter.setNewData(entity.investment_agency.subList(0, 3))
        } else {

            mViewBinding.organExpandTv.visibility = View.GONE
            if (entity.investment_agency.isNullOrEmpty()) {
                mViewBinding.organHintTv.visibility = View.GONE
            } else {
                organAdapter.setNewData(entity.investment_agency)
            }
        }

        // Investment projects close the sequence with the same pattern, each section being
        // independent of the others' state.
        if (investmentProjectCount > 3) {
            mViewBinding.projectExpandTv.visibility = View.VISIBLE
            mViewBinding.projectExpandTv.text = "展开 ∨"

            mViewBinding.projectExpandTv.setOnClickListener {

                if (projectAdapter.getData().size > 3) {
                    mViewBinding.projectExpandTv.text = "展开 ∨"
                    projectAdapter.setNewData(entity.investment_project.subList(0, 3))
                } else {
                    mViewBinding.projectExpandTv.text = "收起 ∧"
                    projectAdapter.setNewData(entity.investment_project)
                }
            }

            projectAdapter.setNewData(entity.investment_project.subList(0, 3))
        } else {
            mViewBinding.projectExpandTv.visibility = View.GONE
            if (entity.investment_project.isNullOrEmpty()) {
                mViewBinding.projectHintTv.visibility = View.GONE
            } else {
                projectAdapter.setNewData(entity.investment_project)
            }
        }
    }
}
