package com.dalleno.android.touchcontact;

import android.net.Uri;
import android.provider.ContactsContract;

// The aggregation exception row that keeps a synced raw contact together with its linked one
final class AggregationConstants {
    static final Uri aggregationUri = ContactsContract.AggregationExceptions.CONTENT_URI;
    // the kind of exception (1 = keep together)
    static final String aggregateKeyColumn = ContactsContract.AggregationExceptions.TYPE;
    static final String aggregateIdColumn = ContactsContract.AggregationExceptions.RAW_CONTACT_ID1;
    static final String aggregateTypeColumn = ContactsContract.AggregationExceptions.RAW_CONTACT_ID2;
}
