// Stand-in for ShareSDK's socialization service (only registered, never used).
package cn.sharesdk.socialization;

public class Socialization {
}
