package ctrip.android.schedule.model;

/**
 * List item that stands for the "load failed, tap to retry" row.
 */
public class RetryModel {
}
