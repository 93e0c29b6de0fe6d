/*
 * Stand-in for the JPush client (see JPushInterface): the answer to an alias and tags call.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
