// Stands in for protobuf's constructor marker type (an unused argument of the CodedInputStream constructor).
package unnamed;

/** Marks CodedInputStream's constructor; never used. */
public interface StreamMarker {
}
