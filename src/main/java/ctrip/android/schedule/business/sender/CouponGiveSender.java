/*
 * Sends a coupon-give request for one coupon token id and coupon type through a lazily created
 * single instance. The callback counts the call as successful whenever the response bean is
 * present, without reading any of its fields, and nothing from the response is stored.
 */
package ctrip.android.schedule.business.sender;

import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.schedule.business.generate.CouponGiveRequest;
import ctrip.android.schedule.business.generate.CouponGiveResponse;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;

public class CouponGiveSender extends Sender {
    /**
     * Holds the only instance created through getInstance, since the constructor is private.
     */
    private static CouponGiveSender instance;

    /**
     * 单例模式
     */
    public static CouponGiveSender getInstance() {
        if (instance == null) {
            instance = new CouponGiveSender();
        }
        return instance;
    }

    private CouponGiveSender() {
    }

    public SenderResultModel sendGetCouponGive(long couponTokenId,int couponType) {
        SenderResultModel resultModel = createSenderResult("sendGetCouponGive");

        CouponGiveRequest request = new CouponGiveRequest();
        request.couponTokenId = couponTokenId;
        request.couponType = couponType;

        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(request);
        senderService(resultModel, new SenderCallBack() {

            @Override
            public boolean senderSuccess(SenderTask task, int senderPosition) {
                BusinessResponseEntity responseEntity = task.getResponseEntityArr()[senderPosition];
                CouponGiveResponse response = (CouponGiveResponse) responseEntity.getResponseBean();
                // Success depends only on a non-null response bean, so a response carrying any
                // result code still counts as success.
                return response != null;
            }

            @Override
            public boolean senderFail(SenderTask task, int senderPosition) {
                return false;
            }
        }, entity);
        return resultModel;
    }
}
