-- Stand-in XMPP server for the udesk chat (not the real service): Debian's prosody on loopback,
-- started by standin.udesk.UdeskServer (prosody --config <a copy of this file> -F), once per JVM, with
-- the port and /tmp/udesk-prosody replaced by a free port and a fresh directory. Plain auth without
-- TLS, in-band registration (the stand-in registers the customer and agent accounts it hands out),
-- accounts kept in memory while it runs.
run_as_root = true
pidfile = "/tmp/udesk-prosody/prosody.pid"
data_path = "/tmp/udesk-prosody"
log = { info = "/tmp/udesk-prosody/prosody.log" }
certificates = "/tmp/udesk-prosody"

interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
modules_disabled = { "s2s" }

modules_enabled = { "roster", "saslauth", "disco", "register", "ping", "posix" }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
allow_registration = true
min_seconds_between_registrations = 0
authentication = "internal_plain"
storage = "memory"

VirtualHost "im.udesk.example"
