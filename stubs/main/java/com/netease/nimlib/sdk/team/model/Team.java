/*
 * Stand-in for the NetEase IM SDK (see NIMClient): an IM group.
 */
package com.netease.nimlib.sdk.team.model;

public interface Team {
}
