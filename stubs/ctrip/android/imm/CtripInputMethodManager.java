package ctrip.android.imm;

/**
 * Stand-in for the host app's old-framework soft-keyboard helper; the methods are those of
 * ctrip.foundation.imm.CtripInputMethodManager.
 */
public class CtripInputMethodManager extends ctrip.foundation.imm.CtripInputMethodManager {
}
