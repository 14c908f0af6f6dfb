/*
 * Adds no fields of its own, so it carries only a command and, optionally, an ip.
 */
package com.galsabex.vms.net.tcp.msg

import com.galsabex.vms.net.tcp.TcpMessage

class EmptyMessage : TcpMessage {

    constructor(cmd: Byte) : super(cmd)

    constructor(cmd: Byte, ip: String) : super(cmd, ip)
}
