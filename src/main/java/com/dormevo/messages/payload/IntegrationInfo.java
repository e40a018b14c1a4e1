/*
 * Groups eight nullable Strings that describe how the game and its engine embed the SDK. There are
 * no getters or setters, so Jackson maps the fields by name and a rename changes the JSON key.
 * Equality, hashing and toString each walk the eight fields in declaration order, so a new field
 * must be added to all three to keep equal objects hashing alike.
 */
package com.dormevo.messages.payload;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/**
 * Payload part of the session-start command: how the app embeds the SDK, as the plugin stored it
 * in its preferences. Built through IntegrationInfoBuilder.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class IntegrationInfo implements Serializable {

    /**
     * Every field is a String, even the version code, so values pass through as given with no
     * numeric parsing or comparison here.
     */
    private String gameEngineName;
    private String gameEngineVersion;
    private String pluginVersion;
    private String sdkVersion;
    private String gameVersionName;
    private String gameVersionCode;
    private String gamePackageName;
    private String gameOS;

    /**
     * No-Args constructor for deserialisation.
     */
    public IntegrationInfo() {
    }

    /**
     * There are eight String parameters in a row, so an argument in the wrong position still
     * compiles and lands under the wrong key. Callers must follow this exact order.
     */
    public IntegrationInfo(final String gameEngineName, final String gameEngineVersion,
                           final String pluginVersion, final String sdkVersion, final String gameVersionName,
                           final String gameVersionCode, final String gamePackageName, final String gameOS) {
        this.gameEngineName = gameEngineName;
        this.gameEngineVersion = gameEngineVersion;
        this.pluginVersion = pluginVersion;
        this.sdkVersion = sdkVersion;
        this.gameVersionName = gameVersionName;
        this.gameVersionCode = gameVersionCode;
        this.gamePackageName = gamePackageName;
        this.gameOS = gameOS;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final IntegrationInfo that = (IntegrationInfo) o;

        // Each check is null-safe: two nulls match, a null and a value do not, and the first
        // differing field ends the comparison with false.
        if (gameEngineName != null ? !gameEngineName.equals(that.gameEngineName) : that.gameEngineName != null) {
            return false;
        }
        if (gameEngineVersion != null ? !gameEngineVersion.equals(that.gameEngineVersion) : that.gameEngineVersion != null) {
            return false;
        }
        if (pluginVersion != null ? !pluginVersion.equals(that.pluginVersion) : that.pluginVersion != null) {
            return false;
        }
        if (sdkVersion != null ? !sdkVersion.equals(that.sdkVersion) : that.sdkVersion != null) {
            return false;
        }
        if (gameVersionName != null ? !gameVersionName.equals(that.gameVersionName) : that.gameVersionName != null) {
            return false;
        }
        if (gameVersionCode != null ? !gameVersionCode.equals(that.gameVersionCode) : that.gameVersionCode != null) {
            return false;
        }
        if (gamePackageName != null ? !gamePackageName.equals(that.gamePackageName) : that.gamePackageName != null) {
            return false;
        }
        if (gameOS != null ? !gameOS.equals(that.gameOS) : that.gameOS != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Worked example: with only gameOS set to "a", the seven earlier nulls keep the result at
        // 0 and the last step gives 31 * 0 + 97 = 97, since "a".hashCode() is 97.
        int result = gameEngineName != null ? gameEngineName.hashCode() : 0;
        result = 31 * result + (gameEngineVersion != null ? gameEngineVersion.hashCode() : 0);
        result = 31 * result + (pluginVersion != null ? pluginVersion.hashCode() : 0);
        result = 31 * result + (sdkVersion != null ? sdkVersion.hashCode() : 0);
        result = 31 * result + (gameVersionName != null ? gameVersionName.hashCode() : 0);
        result = 31 * result + (gameVersionCode != null ? gameVersionCode.hashCode() : 0);
        result = 31 * result + (gamePackageName != null ? gamePackageName.hashCode() : 0);
        result = 31 * result + (gameOS != null ? gameOS.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, so a null field prints as 'null' and cannot be
        // told apart from the four-letter string null.
        return "IntegrationInfo{" +
                "gameEngineName='" + gameEngineName + '\'' +
                ", gameEngineVersion='" + gameEngineVersion + '\'' +
                ", pluginVersion='" + pluginVersion + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", gameVersionName='" + gameVersionName + '\'' +
                ", gameVersionCode='" + gameVersionCode + '\'' +
                ", gamePackageName='" + gamePackageName + '\'' +
                ", gameOS='" + gameOS + '\'' +
                '}';
    }
}
