package ctrip.business.imageloader.view;

/**
 * Stand-in for the host's image loader: facts about a loaded image that come with it. The module
 * reads none of them.
 */
public class CtripImageInfo {
}
