/*
 * Declares a module named coconut-finder in the addon's category, adding no behaviour of its own.
 */
package com.callarel.bypass.modules;

import com.callarel.bypass.CoconutBypassAddon;

import meteordevelopment.meteorclient.systems.modules.Module;

public class CoconutFinder extends Module {
    public CoconutFinder() {
        super(CoconutBypassAddon.CATEGORY, "coconut-finder", "Coconut finder.");
    }
}
