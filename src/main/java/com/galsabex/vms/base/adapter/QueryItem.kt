/*
 * Holds one query row: a fixed title with optional, changeable content.
 */
package com.galsabex.vms.base.adapter

data class QueryItem(
    val title: String,
    var content: String? = null,
)
