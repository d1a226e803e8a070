// Stand-in for the video player library's exo2 kernel manager (GSYVideoPlayer exo2 module); the app
// only names the class when it chooses the kernel.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
