/*
 * Declares a module named coconut-nest-scanner in the addon's category, adding no behaviour of its
 * own.
 */
package com.callarel.bypass.modules;

import com.callarel.bypass.CoconutBypassAddon;

import meteordevelopment.meteorclient.systems.modules.Module;

public class CoconutNestScanner extends Module {
    public CoconutNestScanner() {
        super(CoconutBypassAddon.CATEGORY, "coconut-nest-scanner", "Coconut nest scanner.");
    }
}
