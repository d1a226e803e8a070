// Stand-in for the big-image viewer library (cc.shinichi.library): the zoomable image view. This one
// shows the whole image (decoded with Glide, scaled to fit); zoom is a flag only.
package cc.shinichi.library.view.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

public class SubsamplingScaleImageViewDragClose extends AppCompatImageView {
    private boolean zoomEnabled = true;
    private ImageSource source;

    public SubsamplingScaleImageViewDragClose(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageViewDragClose(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
    }

    public void setImage(ImageSource imageSource) {
        if (imageSource == null) {
            throw new NullPointerException("imageSource must not be null");
        }
        this.source = imageSource;
        Glide.with(getContext()).load(imageSource.getUri()).into(this);
    }

    public ImageSource getImage() {
        return source;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }
}
