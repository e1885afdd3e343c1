package com.google.ads;

/**
 * Stand-in for the banner ad SDK's ad request.
 */
public class d_2 {
}
