/*
 * Ad platforms. The config's adPlatform strings and adAppid keys must match these constant names.
 */
package com.velvabex.utils.model;

public enum AdPlatform {
    TopOn
}
