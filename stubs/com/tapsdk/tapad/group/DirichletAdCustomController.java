// Stand-in for the ad mediation's privacy controller type.
package com.tapsdk.tapad.group;

import com.tapsdk.tapad.TapAdCustomController;

public abstract class DirichletAdCustomController extends TapAdCustomController {
}
