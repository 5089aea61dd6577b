package ctrip.business.schema;

/**
 * Stand-in for the host app's old-framework URL router: the same router as
 * {@link ctrip.android.view.urihandle.IntentHandlerUtil} (its static calls are inherited).
 */
public class IntentHandlerUtil extends ctrip.android.view.urihandle.IntentHandlerUtil {
}
