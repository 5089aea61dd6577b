package ctrip.android.basebusiness.sotp.models;

/**
 * Stand-in for the host app's SenderResultModel (new framework). It extends the old framework's
 * one, since the module hands results of new senders to old-framework code.
 */
public class SenderResultModel extends ctrip.sender.SenderResultModel {
    public SenderResultModel(String senderName) {
        super(senderName);
    }
}
