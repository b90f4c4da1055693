// stand-in for Vungle SDK error type: no real ad / no device
package errors;

public class VideoAdError {
}
