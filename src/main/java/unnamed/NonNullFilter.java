/*
 * Transformer that returns a new list holding the non-null elements of the input list, in their
 * original order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class NonNullFilter implements Transformer {

    /**
     * Shared instance; the filter keeps no state between calls.
     */
    public static final Transformer INSTANCE = new NonNullFilter();

    @Override
    public final Object filter(Object o) {
        // A non-List input fails with ClassCastException here; a non-null entry that is not an
        // Element fails inside the loop.
        List<Element> elements = (List<Element>) o;
        List<Element> result = new ArrayList<Element>();
        for (Element e : elements) {
            if (e != null) result.add(e);
        }
        return result;
    }


}
