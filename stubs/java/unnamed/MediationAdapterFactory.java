// Stands in for Google Mobile Ads' mediation adapter creator, passed when building a native ad loader.
package unnamed;

/** Has nothing to create: no mediation network is used. */
public class MediationAdapterFactory {
}
