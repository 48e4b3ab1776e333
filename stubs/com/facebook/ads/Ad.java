package com.facebook.ads;

/** Stand-in for the Audience Network SDK's Ad: an ad that has been loaded. */
public interface Ad {
}
