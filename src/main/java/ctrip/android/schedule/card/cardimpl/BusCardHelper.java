/*
 * Bus card actions on top of ScheduleCardHelper2. The order link comes from the bus card's model,
 * and getPassengerNames joins the passengers of a QR code list into one label. showQrCodes puts
 * that same list in a ScheduleQrCodeDialog inside the page's container. Sharing builds a
 * BusShareContent from the card, its share links and a default icon fitted for sharing, then hands
 * it to shareCard.
 */
package ctrip.android.schedule.card.cardimpl;

import android.content.Context;
import android.os.Bundle;

import ctrip.android.schedule.business.generate.model.FetchQrCodeInformationModel;
import ctrip.android.schedule.business.generate.model.TravelCardInformationModel;
import ctrip.android.schedule.fragment.ScheduleQrCodeDialog;
import ctrip.android.schedule.util.CtsFragmentManager;
import ctrip.android.schedule.util.ScheduleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The bus card's actions on its detail page (ScheduleBusDetail).
 */
public class BusCardHelper extends ScheduleCardHelper2 {

    public BusCardHelper(Context context, TravelCardInformationModel cardModel, boolean cardFlag) {
        super(context, cardModel, cardFlag);
    }

    @Override
    protected void jumpToOrderDetail(TravelCardInformationModel cardModel) {
        // Reached through ScheduleCardHelper2.gotoOrderDetail, so the jump goes through jumpByUrl
        // with the url read from busCardModel.
        jumpByUrl(cardModel.busCardModel.orderDetailUrl);
    }

    /** The passengers of the tickets to fetch, separated by 、. */
    public String getPassengerNames(List<FetchQrCodeInformationModel> qrCodes) {
        StringBuilder sb = new StringBuilder();
        if (qrCodes != null) {
            for (FetchQrCodeInformationModel qrCode : qrCodes) {
                // The separator goes only between names: passengers A, B and C give A、B、C, and a
                // null or empty list gives an empty result.
                if (sb.length() > 0) {
                    sb.append("\u3001");
                }
                sb.append(qrCode.passengerName);
            }
        }
        return sb.toString();
    }

    /** Shows the ticket QR codes in their dialog over the page's footer. */
    public void showQrCodes(List<FetchQrCodeInformationModel> qrCodes) {
        Bundle bundle = new Bundle();
        // The list is copied into an ArrayList so it can be stored in the bundle as a
        // Serializable.
        bundle.putSerializable(ScheduleQrCodeDialog.QR_CODE_INFO, new ArrayList<>(qrCodes));
        ScheduleQrCodeDialog dialog = ScheduleQrCodeDialog.newInstance(bundle);
        CtsFragmentManager.showFragment(callback.getFragmentManager(), dialog, ScheduleQrCodeDialog.TAG, callback.getContainerId());
        // Runs the pending show transaction at once, so the dialog is attached before
        // notifyDataSetChanged hands it the codes.
        callback.getFragmentManager().executePendingTransactions();
        dialog.notifyDataSetChanged(qrCodes);
    }

    @Override
    public void gotoShare() {
        shareCard(new BusShareContent(travelCardModel, getTravelCardUrlsModel(),
                ScheduleUtil.fitBitmapToShare(BusShareContent.getDefaultIcon(context))));
    }
}
