/*
 * Stand-in for the NetEase IM SDK's team: its id and type, as the SDK syncs them.
 */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

public class Team {

    private final String id;
    private final TeamTypeEnum type;

    public Team(String id, TeamTypeEnum type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public TeamTypeEnum getType() {
        return type;
    }
}
