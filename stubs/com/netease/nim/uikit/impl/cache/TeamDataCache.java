/*
 * Stand-in for the NetEase IM UI kit's team cache: the teams the SDK has synced, by id.
 */
package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.team.model.Team;

import java.util.HashMap;
import java.util.Map;

public class TeamDataCache {

    private static final TeamDataCache instance = new TeamDataCache();

    private final Map<String, Team> teams = new HashMap<>();

    public static TeamDataCache getInstance() {
        return instance;
    }

    public Team getTeamById(String teamId) {
        return teams.get(teamId);
    }

    public void addOrUpdateTeam(Team team) {
        teams.put(team.getId(), team);
    }
}
