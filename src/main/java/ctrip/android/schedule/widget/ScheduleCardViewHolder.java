/*
 * Holds references to the views of a schedule card, so code that binds card data can reach each
 * view without looking it up again. The class has only public mutable fields and no constructor
 * logic or methods. Every field therefore starts as null until outside code assigns it. Many
 * fields share a declared type with other fields. Each one is a separate slot, so setting one
 * leaves the others untouched, and a reader must use the same field the writer filled.
 */
package ctrip.android.schedule.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.schedule.widget.operationbar.CtsOperationBarView;
import ctrip.android.schedule.widget.roundimageview.CtsRoundedImageView;
import ctrip.android.schedule.widget.vicecard.CtsViceCard;

/**
 * Instances have no behaviour of their own. Which fields are non-null for a given card depends
 * entirely on whoever fills them, so code that reads a field should expect null whenever the
 * matching view was never assigned.
 */
public class ScheduleCardViewHolder {

    /**
     * The declared widget class is the only rule a numbered field carries. A TextView field
     * accepts a TextView or any subclass of it, while a View field accepts any view, so using a
     * View field as something narrower needs a cast at each use.
     */
    public TextView text001;
    public View view002;
    /**
     * The CtsRoundedImageView fields (roundImage003, roundImage132, roundImage195, mapIconImage,
     * mapIconIv, poiRoundedImage) take only views of that class or a subclass. Casting a plain
     * ImageView from the layout to fit one of them throws ClassCastException.
     */
    public CtsRoundedImageView roundImage003;
    public View view004;
    public TextView text005;
    public TextView text006;
    public TextView text007;
    public View view008;
    /**
     * Because the LinearLayout and RelativeLayout fields are typed as containers, callers can use
     * container methods such as addView and removeAllViews on them directly. A field typed only as
     * View would need a cast first.
     */
    public LinearLayout linear009;
    public LinearLayout linear010;
    public View view011;
    public TextView text012;
    public TextView text013;
    public TextView text014;
    public TextView text015;
    public TextView text016;
    public TextView text017;
    public TextView text018;
    public TextView text019;
    public TextView text020;
    public View view021;
    public View view022;
    public TextView text023;
    public ImageView image024;
    public TextView text025;
    public LinearLayout linear026;
    /**
     * timeTipLv and timeTipView are two distinct View fields. Changing the visibility or content
     * through one has no effect on whatever the other refers to.
     */
    public View timeTipLv;
    public TextView text028;
    public TextView text029;
    public TextView text030;
    public TextView text031;
    public TextView text032;
    public RelativeLayout relative033;
    public View view034;
    public TextView text035;
    public ImageView image036;
    public View view037;
    public TextView text038;
    public TextView text039;
    public TextView text040;
    public TextView text041;


    public LinearLayout linear042;



    public TextView text043;
    public TextView text044;
    public TextView text045;
    public View view046;
    public TextView text047;
    public TextView text048;
    public TextView text049;
    public TextView text050;
    public TextView text051;
    public TextView text052;
    public View view053;
    public View view054;
    public TextView text055;
    public TextView text056;
    public TextView text057;
    public TextView text058;
    public TextView text059;
    public TextView text060;
    public View view061;
    public TextView text062;
    public TextView text063;
    public TextView text064;
    public TextView text065;
    public View view066;
    public TextView text067;
    public TextView text068;
    public RelativeLayout relative069;
    public TextView text070;
    public TextView text071;

    public RelativeLayout relative072;



    public TextView text073;
    public TextView text074;
    /**
     * Typed as ViewGroup rather than a concrete layout, so any container class from the layout can
     * be stored here. Callers still get child-management methods without a further cast.
     */
    public ViewGroup viewGroup075;
    public TextView text076;
    public View view077;
    public View view078;
    public TextView text079;
    /**
     * checkBox080 and selectCheckBox keep their checked state inside the widget. The holder has no
     * separate boolean field, so the view itself is the only record of that state while it is
     * bound.
     */
    public CheckBox checkBox080;
    public ImageView image081;
    public TextView text082;
    public TextView text083;
    public TextView text084;
    public TextView text085;
    public View view086;
    public View view087;
    public TextView text088;
    public TextView text089;
    public ImageView image090;
    public TextView text091;
    public TextView text092;
    /**
     * Four numbered image slots, with a matching but separate set from packageImage1 to
     * packageImage4 further down. If a card fills fewer than four slots, the remaining fields keep
     * whatever they held before unless the binder resets them.
     */
    public ImageView travelSchedulePackageImage1;
    public ImageView travelSchedulePackageImage2;
    public ImageView travelSchedulePackageImage3;
    public ImageView travelSchedulePackageImage4;
    public ImageView ttdCardIconIv;
    public TextView ttdCardNameTv;
    public TextView ttdCardProductNameTv;
    public View view100;
    public TextView text101;
    public TextView text102;
    public View view103;
    public TextView text104;
    public TextView text105;
    public TextView text106;
    public ImageView image107;
    public TextView text108;
    public View view109;
    public TextView text110;
    public View view111;
    public TextView text112;
    public TextView text113;
    public TextView text114;
    public TextView text115;
    public View view116;
    public View view117;
    public ImageView image118;
    public TextView text119;
    public TextView text120;
    public View view121;
    public View view122;
    public View view123;
    public TextView text124;
    public TextView text125;
    public TextView text126;
    public View view127;
    public ImageView image128;
    public TextView text129;
    public TextView text130;
    public View view131;
    public CtsRoundedImageView roundImage132;
    /**
     * One of two String fields, the other being cityName. It holds plain data next to the view
     * references and starts as null.
     */
    public String stringField133;
    public TextView travelPlanTitleTv;
    public ImageView travelPlanBookLabelIv;
    /**
     * manyTravelPlanView and oneTravelPlanView are distinct View fields, each with its own name
     * text field (manyTravelPlanNameTv and oneTravelPlanNameTv). Filling one set leaves the other
     * set unchanged.
     */
    public View manyTravelPlanView;
    public View oneTravelPlanView;
    public TextView oneTravelPlanNameTv;
    public ImageView oneTravelPlanPicIv;
    public TextView manyTravelPlanNameTv;
    public TextView manyTravelPlanNumTv;
    public View travelPlanImgLv;
    /**
     * Three plan image slots here, compared with four in each package image set. Code that loops
     * over these must stop at three.
     */
    public ImageView planImg1;
    public ImageView planImg2;
    public ImageView planImg3;
    public TextView text146;
    public TextView text147;
    public TextView text148;
    public ImageView image149;
    public TextView text150;
    public TextView text151;
    public TextView text152;
    public TextView text153;
    public TextView text154;
    public View view155;
    public TextView text156;
    public TextView text157;
    public TextView text158;
    public ImageView image159;
    public TextView text160;
    public ImageView image161;
    public View view162;
    public TextView text163;
    public View view164;
    public TextView text165;
    public TextView text166;
    public ImageView image167;
    public TextView text168;
    public TextView text169;
    public TextView text170;
    public TextView text171;
    public ImageView image172;
    /**
     * RoundAngleImageView is used without an import, so it resolves to a class in this same
     * package. loungeImage has this type as well.
     */
    public RoundAngleImageView roundAngleImage173;
    public TextView text174;
    public TextView text175;
    public TextView text176;
    public ImageView image177;
    public TextView text178;
    public TextView text179;
    public View view180;
    /**
     * ctsCardContentLayout, cardContentLayout and contentLayout are three separate FrameLayout
     * fields. Adding children through one does not reach the containers held by the others.
     */
    public FrameLayout ctsCardContentLayout;
    public View travelScheduleTopMaskView;
    public View view183;
    /**
     * orderStatusBar and ctsViceCardLayout are custom types, so filling them needs views of exactly
     * those classes (or subclasses) from the inflated layout.
     */
    public CtsOperationBarView orderStatusBar;
    /**
     * travelScheduleRecommend and recommendLayout are both LinearLayout fields and hold
     * independent references.
     */
    public LinearLayout travelScheduleRecommend;
    public CtsViceCard ctsViceCardLayout;
    public ImageView image187;
    public TextView text188;
    public TextView text189;
    public TextView text190;
    public TextView text191;
    /**
     * cardRemindView and remindView are separate View fields. Each must be assigned on its own
     * before it is read.
     */
    public View cardRemindView;
    public TextView text193;
    public View view194;
    public CtsRoundedImageView roundImage195;
    public View view196;
    public TextView text197;
    public TextView text198;
    public TextView text199;
    public View view200;
    public TextView text201;
    public TextView text202;

    /**
     * From here the fields run in alphabetical order up to topMaskView, and a second alphabetical
     * run starts at actualCarriageLayout. A field's position has no effect on behaviour.
     */
    public TextView activityConflictText;
    public TextView activityContentText;
    public TextView activityDateText;
    public FrameLayout cardContentLayout;
    public FrameLayout cardFrame;
    public View cardLayout;
    /**
     * A plain String next to the view fields. It starts as null like the rest and is not tied to
     * any view.
     */
    public String cityName;
    public View maskView;
    public View operationArea;
    /**
     * Four fields hold a CtsOperationBarView: orderStatusBar, operationBar, operationBarView and
     * orderStatusView. They are independent, so a binder must write whichever one its reader uses.
     */
    public CtsOperationBarView operationBar;
    public View operationButton;
    public View operationEntry;
    public View operationIcon;
    public View operationImage;
    public View operationLayout;
    public View previewChangeView;
    public LinearLayout recommendLayout;
    public View remindView;
    public CheckBox selectCheckBox;
    public View slidingLayout;
    public View timeTipView;
    public View topMaskView;
    public LinearLayout actualCarriageLayout;
    public TextView actualCarriageTv;
    public LinearLayout actualCarriageView;
    public View actualCarrierView;
    public TextView actualFlightNameText;
    public TextView addressLabelText;
    public TextView addressText;
    public View addressView;
    public RelativeLayout airplaneIconLayout;
    public TextView airplaneTv;
    public TextView arriveInfoText;
    public TextView arriveInfoTv;
    public TextView arriveTimeText;
    public TextView baggageCarouselLabel;
    public TextView baggageCarouselValue;
    public TextView bigNameText;
    public View bnbCheckTimeView;
    public TextView bnbNameTv;
    public TextView bookingTv;
    public View bookingView;
    public TextView busArriveDistanceTimeTv;
    public TextView busArriveStationTv;
    public TextView busArriveTimeLabelTv;
    public TextView busArriveTimeTv;
    public View busArriveTimeView;
    public View busCardBgView;
    public TextView busDepartStationTv;
    public TextView busDepartTimeTv;
    public TextView busDepartureArriveTv;
    public View busMinimumCardView;
    public TextView carAddressLabelTv;
    public TextView carAddressTv;
    public TextView carArriveTv;
    public View carArriveView;
    public View carCharteredBusView;
    public TextView carDepartureTv;
    public View carDepartureView;
    public ImageView carIconIv;
    public TextView carInfoTv;
    public View carInfoView;
    public View carPickUpView;
    public TextView carPlateNumTv;
    public TextView carTitleTv;
    public TextView carUsingTimeTv;
    public View cardBgView;
    public TextView checkInCounterLabel;
    public TextView checkInCounterValue;
    public TextView checkInGateLabel;
    public TextView checkInGateValue;
    public View checkInInfoView;
    public TextView checkInText;
    public TextView checkInTimeText;
    public TextView checkInTimeTv;
    public TextView checkInTv;
    public View checkInView;
    public TextView checkOutTimeText;
    public TextView checkOutTimeTv;
    public View checkTimeView;
    public View checkinView;
    public TextView commCardClassName;
    public ImageView commCardIcon;
    public TextView commCardSummaryOne;
    public TextView commCardSummaryTwo;
    public TextView commCardTitle;
    public FrameLayout contentLayout;
    public ImageView cruiseCardIcon;
    public TextView cruiseCardName;
    public TextView cruiseCardProductName;
    public TextView departArriveText;
    public TextView departArriveTv;
    public TextView departInfoText;
    public TextView departInfoTv;
    public TextView departTimeText;
    public TextView departureArriveText;
    public TextView distanceTimeText;
    public TextView flightArriveTimeTv;
    public TextView flightDepartTimeTv;
    public TextView flightDistanceTimeTv;
    public ImageView flightIconIv;
    public View flightInfoBgView;
    public TextView flightNameText;
    /**
     * Typed as ViewGroup like viewGroup075, so any container class can be stored here. The same
     * child-management calls work without knowing the concrete layout.
     */
    public ViewGroup flightStateLayout;
    public TextView flightStateText;
    public TextView informText;
    public View informView;
    public TextView loungeAddressText;
    public ImageView loungeIconView;
    /**
     * Uses the same-package RoundAngleImageView type, unlike mapIconImage and poiRoundedImage,
     * which use CtsRoundedImageView. Views of one class cannot be stored in fields of the other
     * unless one class extends the other.
     */
    public RoundAngleImageView loungeImage;
    public TextView loungeNameText;
    public TextView loungeValidText;
    public TextView mainArriveLabel;
    public TextView mainArriveTimeText;
    public TextView mainDepartLabel;
    public TextView mainDepartTimeText;
    public TextView mainDistanceTimeText;
    public RelativeLayout mainTimeLabelLayout;
    /**
     * mapIconImage and mapIconIv are two CtsRoundedImageView fields. Loading an image into one
     * leaves the other as it was.
     */
    public CtsRoundedImageView mapIconImage;
    public CtsRoundedImageView mapIconIv;
    public View mapLayout;
    public TextView minBusArriveStationTv;
    public TextView minBusDepartStationTv;
    public TextView minFlightArriveStationTv;
    public View minFlightCardView;
    public TextView minFlightDepartStationTv;
    public TextView nameTextView;
    public CtsOperationBarView operationBarView;
    public CtsOperationBarView orderStatusView;
    public ImageView packageIconIv;
    public ImageView packageImage1;
    public ImageView packageImage2;
    public ImageView packageImage3;
    public ImageView packageImage4;
    public TextView packageNameTv;
    public RelativeLayout passengerLayout;
    public TextView passengerText;
    public View planView;
    public TextView poiAddressText;
    public ImageView poiCardIcon;
    public TextView poiCardNameText;
    public TextView poiCardNumText;
    public View poiImageView;
    public TextView poiOpenTimeText;
    public ImageView poiPlayIcon;
    public TextView poiPromotionContentText;
    public TextView poiPromotionText;
    public View poiPromotionView;
    public CtsRoundedImageView poiRoundedImage;
    public TextView poiSubtitleText;
    public TextView poiTitleText;
    public TextView productNameTv;
    public TextView roomNameAndCountTv;
    public TextView roomNameText;
    public TextView secondArriveTimeText;
    public TextView secondDepartTimeText;
    public TextView secondDistanceTimeText;
    public TextView selfDrivingContentText;
    public ImageView selfDrivingIcon;
    public TextView smallNameText;
    public ImageView statusIcon;
    public TextView tradeText;
    public TextView tradeTv;
    public View trafficIcon;
    public TextView trafficNumText;
    public TextView trainArriveStationTv;
    public TextView trainArriveTimeTv;
    public View trainCardInfoBgView;
    public TextView trainCardInfoTv;
    public TextView trainCardMessageTv;
    public View trainCardOrderView;
    public TextView trainCardRobTimeTv;
    public TextView trainCardTradeTv;
    public View trainCardTradeView;
    public TextView trainDepartStationTv;
    public TextView trainDepartTimeTv;
    public TextView trainDepartureArriveTv;
    public TextView trainDistanceTimeTv;
    /**
     * trainSeatInfoLayout is a LinearLayout while trainSeatLayout is only a View. Only the first
     * can take children without a cast.
     */
    public LinearLayout trainSeatInfoLayout;
    public View trainSeatLayout;
    public ImageView vendorIcon;
    /**
     * viceCard, viceCardLayout and ctsViceCardLayout all hold a CtsViceCard but are separate
     * references. Each needs its own assignment from a view of that class or a subclass.
     */
    public CtsViceCard viceCard;
    public CtsViceCard viceCardLayout;
    public TextView voucherText;
    public View voucherView;
    public TextView wifiAddressLabelText;
    public TextView wifiAddressText;
    public ImageView wifiIconView;
    public TextView wifiNumberText;
    public TextView wifiStatusText;
}
