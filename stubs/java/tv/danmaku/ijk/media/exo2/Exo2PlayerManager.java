// Stand-in for the video player library's exo2 kernel manager (GSYVideoPlayer exo2 module): the
// kernel chosen at start-up; it keeps the URL and the seek parameters, and decodes nothing.
package tv.danmaku.ijk.media.exo2;

import com.google.android.exoplayer2.SeekParameters;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

public class Exo2PlayerManager implements IPlayerManager {
    private String url;
    private SeekParameters seekParameters;

    @Override
    public void initVideoPlayer(String url) {
        this.url = url;
    }

    public void setSeekParameter(SeekParameters seekParameters) {
        this.seekParameters = seekParameters;
    }

    public SeekParameters getSeekParameter() {
        return seekParameters;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void release() {
        url = null;
    }
}
