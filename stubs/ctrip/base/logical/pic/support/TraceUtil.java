package ctrip.base.logical.pic.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the host app's trace writer. There is no trace file here: each line written is
 * recorded in order.
 */
public class TraceUtil {
    public static final List<String> written = Collections.synchronizedList(new ArrayList<String>());

    public static void write(String line) {
        written.add(line);
    }
}
