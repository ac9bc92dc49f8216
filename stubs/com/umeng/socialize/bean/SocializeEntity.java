package com.umeng.socialize.bean;

/**
 * Stand-in for the share SDK's SocializeEntity, the shared item handed to onComplete. The app
 * reads nothing from it.
 */
public class SocializeEntity {
}
