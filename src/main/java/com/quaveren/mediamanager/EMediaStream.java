/*
 * Describes one media stream in a session: its id, owner name, stream type, name, video and audio
 * off flags, extension and csrc. The constructor sets everything except memId, which stays null
 * until setMemId is called.
 */
package com.quaveren.mediamanager;

public class EMediaStream {
    public String streamId;
    public String memId;
    public String memberName;
    public EMediaDefines.EMediaStreamType streamType;
    public String streamName;
    public boolean videoOff;
    public boolean audioOff;
    public String extension;
    public int csrc;

    public EMediaStream(String streamId, String memberName, EMediaDefines.EMediaStreamType streamType, String streamName, boolean videoOff, boolean audioOff, String extension, int csrc) {
        this.streamId = streamId;
        this.memberName = memberName;
        this.streamType = streamType;
        this.streamName = streamName;
        this.videoOff = videoOff;
        this.audioOff = audioOff;
        this.extension = extension;
        this.csrc = csrc;
    }
    /**
     * Sets the owning member id, the one field the constructor leaves unset.
     */
    public void setMemId(String memId)
    {
    	this.memId = memId;
    }
}
