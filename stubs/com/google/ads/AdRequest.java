/* Stand-in for the AdMob SDK's AdRequest: only the type of the error a failed request reports. */
package com.google.ads;

public class AdRequest {
    public enum ErrorCode {
    }
}
