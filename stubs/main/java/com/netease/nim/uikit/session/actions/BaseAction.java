/*
 * Stand-in for the NetEase IM UI kit (see NimUIKit): an action of a chat's input panel (a picture,
 * a call); the app's cast room gives none.
 */
package com.netease.nim.uikit.session.actions;

public abstract class BaseAction {
}
