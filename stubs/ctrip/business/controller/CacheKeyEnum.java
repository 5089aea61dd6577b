package ctrip.business.controller;

/**
 * Stand-in for the host app's CacheKeyEnum: the attributes BusinessController answers.
 */
public enum CacheKeyEnum {
    client_id, user_id
}
