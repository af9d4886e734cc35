/* Stand-in for the AdMob SDK's Ad, which this machine's registries do not serve: an ad that was
 * loaded. No ads are ever loaded here. */
package com.google.ads;

public interface Ad {
}
