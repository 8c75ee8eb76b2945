// Stand-in for the IQY ad SDK's location type.
package com.norvabex.sspsdk;

public class QyLocation {
}
