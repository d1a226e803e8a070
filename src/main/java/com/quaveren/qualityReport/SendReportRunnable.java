/*
 * Background sender that takes reports from a ReportMsgBuffer and forwards each one through
 * EMediaManager while connected, and polls once a second while not. Sending an init message clears
 * the connected flag, so later reports wait until setIsConnected(true) is called again. An exit
 * message, setStoped(true) or an interrupted sleep ends the loop, after which the shared
 * EMediaSession.report_websocket is closed and cleared. Data and event reports are numbered
 * through the static ReportUtils.counterId, which restarts from currentCounterId + 1 after every
 * disconnected spell.
 */
package com.quaveren.qualityReport;

import static com.quaveren.qualityReport.ReportUtils.counterId;
import static com.quaveren.qualityReport.ReportUtils.currentCounterId;
import static com.quaveren.qualityReport.ReportUtils.report_logcallback;

import com.quaveren.mediamanager.EMediaManager;
import com.quaveren.mediamanager.EMediaSession;
import com.quaveren.qualityReport.ReportUtils.logLevel;

public class SendReportRunnable extends Thread implements Runnable{
    private static final String TAG = "SendReportRunnable";
    private ReportMsgBuffer buffer;
    private volatile boolean stop = false;
    private volatile boolean isConnected = false;
    /**
     * Only run touches this flag; it is set back to true on each pass through the disconnected
     * branch.
     */
    boolean firstSend = true;
    public SendReportRunnable(ReportMsgBuffer buffer) {
        this.buffer = buffer;
    }

    public boolean isConnected() {
        return isConnected;
    }

    @Override
    public void run() {
        while (true) {
            if(stop) {
                break ;
            }
            if (isConnected) {
                try {
                    // A null from the buffer throws NullPointerException at the type check; the
                    // catch below swallows it and the loop tries again.
                    ReportBase reportMsg = buffer.getReportMsg();
                    if (reportMsg.type == ReportType.REPORT_OP_INIT) {
                        report_logcallback.onLog(logLevel.LS_INFO.ordinal(), TAG," Send initData msg:"+reportMsg.toString());
                        EMediaManager.getInstance().sendReportMsg(reportMsg);
                        // After init the loop idles until setIsConnected(true) is called, and
                        // numbering then restarts from currentCounterId + 1.
                        setIsConnected(false);
                    } else if (reportMsg.type == ReportType.REPORT_OP_EXIT) {
                        report_logcallback.onLog(logLevel.LS_INFO.ordinal(), TAG, "Recv stop msg to stop!");
                        isConnected = false;
                        stop = true;
                        break;
                    } else {
                        if (firstSend) {
                            counterId = currentCounterId + 1;
                            firstSend = false;
                            report_logcallback.onLog(logLevel.LS_INFO.ordinal(), TAG, "First Send ReportData counterId:" + counterId);
                        }
                        // If sendReportMsg throws, counterId is not incremented, so the next
                        // report reuses the same number.
                        reportMsg.counterId = counterId;
                        EMediaManager.getInstance().sendReportMsg(reportMsg);
                        counterId++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
            } else {
                firstSend = true;
                report_logcallback.onLog(logLevel.LS_ERROR.ordinal(),TAG,"Send ReportData sleep: 1s");
                try {
                    // An interrupt during this sleep breaks out of the loop, which still runs the
                    // websocket cleanup below.
                    Thread.currentThread().sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        if(EMediaSession.report_websocket != null) {
            report_logcallback.onLog(logLevel.LS_INFO.ordinal(), TAG, "report_websocket close");
            EMediaSession.report_websocket.close();
            EMediaSession.report_websocket = null;
            report_logcallback.onLog(logLevel.LS_INFO.ordinal(), TAG, "reset report_websocket:" + EMediaSession.report_websocket);
        }
        report_logcallback.onLog(logLevel.LS_INFO.ordinal(), TAG, "SendReportRunnable thread stop!");
    }

    /**
     * Takes a boxed Boolean: null is logged first and then throws NullPointerException when it is
     * unboxed.
     */
    public void setIsConnected(Boolean isConnected) {
        report_logcallback.onLog(logLevel.LS_INFO.ordinal(),TAG,"setIsConnected: " + isConnected);
        this.isConnected = isConnected;
    }

    public void setStoped(Boolean stoped) {
        report_logcallback.onLog(logLevel.LS_INFO.ordinal(),TAG,"setStoped: " + stoped);
        this.stop = stoped;
    }
}
