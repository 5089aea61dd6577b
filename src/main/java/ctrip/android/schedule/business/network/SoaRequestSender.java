package ctrip.android.schedule.business.network;

/**
 * The name some managers use for {@link ctrip.android.schedule.business.soa.CtsSoaRequestSender}:
 * its static send(request, responseClass, callback).
 */
public class SoaRequestSender extends ctrip.android.schedule.business.soa.CtsSoaRequestSender {
}
