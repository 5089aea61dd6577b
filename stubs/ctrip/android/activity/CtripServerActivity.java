package ctrip.android.activity;

/**
 * Stand-in for the host app's activity that sends service requests of its own; it adds nothing to
 * CtripBaseActivityV2 that the module uses.
 */
public class CtripServerActivity extends CtripBaseActivityV2 {
}
