package ctrip.business.viewmodel;

/**
 * Stand-in for the host app's older UserInfoViewModel; the same user model as
 * ctrip.business.login.UserInfoViewModel.
 */
public class UserInfoViewModel extends ctrip.business.login.UserInfoViewModel {
}
