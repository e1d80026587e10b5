// Stand-in for ironSource's base ad listener (marker of a product's listener).
package com.ironsource.sdk.listeners;

public interface SdkListener {
}
