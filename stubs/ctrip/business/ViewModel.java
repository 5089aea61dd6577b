package ctrip.business;

import java.io.Serializable;

/**
 * Stand-in for the host app's ViewModel: the plain base of the module's view models.
 */
public class ViewModel implements Serializable, Cloneable {

    public ViewModel() {
    }
}
