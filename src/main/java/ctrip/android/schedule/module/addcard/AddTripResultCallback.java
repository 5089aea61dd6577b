/*
 * Callback interface with a single no-argument onCompleted method for reporting completion.
 */
package ctrip.android.schedule.module.addcard;

public interface AddTripResultCallback {

    void onCompleted();

}
