/*
 * Static entry points that run a native interaction on the current activity and return the outcome
 * to an async bus listener as a JSON string. They cover a passport scan, picking and uploading one
 * image, and choosing a country code. getPassenger instead returns a JSON array built
 * synchronously from the saved passenger list. Replies normally carry a null error. Cancelling, an
 * empty result or an unexpected card type produce no listener call at all, so a caller waiting on
 * the listener gets no reply when the user backs out.
 */
package ctrip.android.schedule.module.auth;

import android.text.TextUtils;

import ctrip.android.bus.Bus;
import ctrip.android.bus.BusObject;
import ctrip.android.personinfo.idcard.IDCardChildModel;
import ctrip.android.personinfo.passenger.CtripPassengerManager;
import ctrip.android.personinfo.passenger.model.CtripPassengerModel;
import ctrip.android.schedule.module.test.CtsTestDebugMgr;
import ctrip.android.schedule.util.CTSAuthScanner;
import ctrip.android.schedule.util.CTSImagePicker;
import ctrip.android.schedule.util.ScheduleUtilV2;
import ctrip.android.view.scan.CTScanParamsModel;
import ctrip.android.view.scan.CTScanPassportResultModel;
import ctrip.android.view.scan.CTScanResultCallback;
import ctrip.android.view.scan.CTScanResultModel;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.GetCountryCode;
import ctrip.business.pic.picupload.CtripFileUploader;
import ctrip.business.pic.picupload.ImagePicker;
import ctrip.business.pic.picupload.ImagePickerCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CtsAuthBusMgr
{

    public static void scanPassport( final BusObject.AsyncCallResultListener listener ){
        // Restricts the scanner to passports under business code "SCH"; the reply carries
        // familyName, givenName and passportID.
        CTScanParamsModel scanParams = new CTScanParamsModel();
        scanParams.setBizCode("SCH");
        scanParams.setDefaultCardType(CTScanParamsModel.CTScanCardType.PASSPORT);
        scanParams.setScannerUI(CTScanParamsModel.CTScannerUI.PASSPORT_ONLY);
        CTSAuthScanner.instance(ScheduleUtilV2.getCurrentActivity()).scanFromCamera(scanParams, new CTScanResultCallback() {
            @Override
            public void onComplete(CTScanResultModel cTScanResultModel) {
                // Results of any other card type are dropped without calling the listener.
                if (cTScanResultModel.getCardType() == CTScanParamsModel.CTScanCardType.PASSPORT) {
                    CTScanPassportResultModel model = (CTScanPassportResultModel)cTScanResultModel;
                    JSONObject rtnParam = new JSONObject();
                    try {
                        rtnParam.put("familyName", model.getSurname());//姓，外国人
                        rtnParam.put("givenName", model.getGivenname());//名，外国人，可能含有中文
                        rtnParam.put("passportID", model.getPassportNO());//passport No。
                    } catch (Exception e) {
                        CtsTestDebugMgr.testForceCrash(e);
                        listener.asyncCallResult(e.toString(), rtnParam.toString());
                    }
                    listener.asyncCallResult(null, rtnParam.toString());
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public static void uploadPicture( final BusObject.AsyncCallResultListener listener ){
        // Opens the picker for a single image (count 1); only the first returned item is used, and
        // an empty or null list sends nothing.
        CTSImagePicker.instance(ScheduleUtilV2.getCurrentActivity()).openImageUpload(1, new ImagePickerCallback() {
            @Override
            public void onPickSuccess(ArrayList<ImagePicker.ImageInfo> picList) {
                if( picList != null && picList.size() != 0  ){
                    ImagePicker.ImageInfo img = picList.get(0);
                    // Camera shots are uploaded first and reported from the upload's per-file
                    // process callback with the local path and remote URL. Gallery picks are
                    // reported at once from the paths already on the ImageInfo.
                    if(img.isFromCamera) {
                        CTSImagePicker.instance(ScheduleUtilV2.getCurrentActivity()).uploadImageFileList(img.originImagePath, new CtripFileUploader.UploadFileListCallBack() {

                            // The listener is answered from process, not here.
                            @Override
                            public void complete(ArrayList<CtripFileUploader.UploadResultInfo> arrayList) {

                            }

                            @Override
                            public void process(CtripFileUploader.UploadResultInfo uploadResultInfo) {
                                JSONObject rtnParam = new JSONObject();
                                try {
                                    rtnParam.put("localPath", uploadResultInfo.localFilePath);
                                    rtnParam.put("uploadedURL", uploadResultInfo.remoteFilePath);
                                } catch (JSONException e) {
                                    CtsTestDebugMgr.testForceCrash(e);
                                    listener.asyncCallResult(null, rtnParam.toString());
                                }
                                listener.asyncCallResult(null, rtnParam.toString());
                            }
                        });
                    } else{
                        JSONObject rtnParam = new JSONObject();
                        try {
                            rtnParam.put("localPath", img.nativePath);
                            rtnParam.put("uploadedURL", img.servicePath);
                        } catch (JSONException e) {
                            CtsTestDebugMgr.testForceCrash(e);
                            listener.asyncCallResult(null, rtnParam.toString());
                        }
                        listener.asyncCallResult(null, rtnParam.toString());
                    }
                }
            }

            @Override
            public void onPickCancel() {
            }
        });
    }

    /**
     * Does nothing when listener is null. Otherwise it opens the country code picker through the
     * bus route "login/selectCountryCode" with open set to 0.
     */
    public static void selectCounty( final BusObject.AsyncCallResultListener listener){
        if(listener != null){
            GetCountryCode.CountryCodeInfoModel model = new GetCountryCode.CountryCodeInfoModel();
            model.open = 0;
            Bus.callData(ScheduleUtilV2.getCurrentActivity(), "login/selectCountryCode", model, new CtripLoginManager.CountryCodeSelCallBack(){
                @Override
                public void onItemClick(GetCountryCode.CountryCodeInfoModel countryCodeInfoModel) {
                    // A null selection sends no reply; otherwise cn and the country code are sent
                    // back in one JSON object.
                    if(countryCodeInfoModel != null){
                        JSONObject rtnParam = new JSONObject();
                        try {
                            rtnParam.put("cn", countryCodeInfoModel.cn);
                            rtnParam.put("countryCode", countryCodeInfoModel.country);
                        } catch (JSONException e) {
                            CtsTestDebugMgr.testForceCrash(e);
                            listener.asyncCallResult(null, rtnParam.toString());
                        }
                        listener.asyncCallResult(null, rtnParam.toString());
                    }
                }
            } );
        }
    }

    /**
     * Only passengers with at least one ID document and non-empty first and last names are
     * examined, and of those only passport holders are added to the array.
     */
    public static JSONArray getPassenger(){
        JSONArray array = new JSONArray();
        ArrayList<CtripPassengerModel> passengerList = CtripPassengerManager.getInstance().getPassengerList();
        if(passengerList != null && !passengerList.isEmpty()){
            try{
                JSONObject jsonObject;
                for (CtripPassengerModel model : passengerList) {
                    if(model.iDCardOperateItemList != null && !model.iDCardOperateItemList.isEmpty() && !TextUtils.isEmpty(model.firstName) && !TextUtils.isEmpty(model.lastName)){
                        jsonObject = new JSONObject();
                        boolean hasPassport = false;
                        // Documents are read in list order, and types other than 1 and 2 are
                        // ignored. For example, [ID card, passport] yields both idNum and
                        // passport, while [passport, ID card] yields only passport.
                        for(IDCardChildModel idcard : model.iDCardOperateItemList){
                            // 1: 身份证, 2: 护照；遇到第一本护照即停止
                            if(idcard.iDCardType == 1){
                                jsonObject.put("idNum", idcard.iDCardNo);
                            }else if(idcard.iDCardType == 2){
                                jsonObject.put("passport", idcard.iDCardNo);
                                jsonObject.put("iDCardTimelimit", idcard.iDCardTimelimit);
                                hasPassport = true;
                                break;
                            }
                        }
                        // A passenger with an ID card but no passport is skipped, so the array can
                        // be shorter than the passenger list.
                        if(hasPassport){
                            jsonObject.put("nameCN", model.nameCN);
                            jsonObject.put("nameEN", model.nameEN);
                            jsonObject.put("firstName", model.firstName);
                            jsonObject.put("lastName", model.lastName);
                            jsonObject.put("isSelf", model.isSelf);
                            jsonObject.put("mobilePhone", model.mobilephone);
                            array.put(jsonObject);
                        }
                    }
                }
            } catch (JSONException e) {
                // On a JSON error the entries added so far are returned rather than an empty
                // array.
                CtsTestDebugMgr.testForceCrash(e);
                return array;
            }
        }
        return array;
    }


}
