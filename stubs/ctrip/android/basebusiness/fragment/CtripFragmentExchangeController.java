package ctrip.android.basebusiness.fragment;

/**
 * Stand-in for the host app's fragment helper (new framework): the same helper as the old
 * framework's ctrip.android.fragment.helper.CtripFragmentExchangeController.
 */
public class CtripFragmentExchangeController extends ctrip.android.fragment.helper.CtripFragmentExchangeController {
}
