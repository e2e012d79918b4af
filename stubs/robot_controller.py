#!/usr/bin/env python3
"""Stand-in for the drawing robot's controller, a device these machines lack; not the real firmware.

It opens a pseudo-terminal in raw mode, links its device at the path given on the command line, and
for each upload frame it reads (AA 55, count byte, four bytes a command, E0 07) prints one line a
command: direction code, speed and time in ms. A frame with a wrong header or trailer is reported.
It keeps listening until stopped. Point the program at it with -Dgnu.io.rxtx.SerialPorts=PATH.
"""
import os
import sys
import tty

master, slave = os.openpty()
tty.setraw(slave)
path = sys.argv[1]
if os.path.lexists(path):
	os.remove(path)
os.symlink(os.ttyname(slave), path)
print("listening at", path, flush=True)


def read(n):
	data = b""
	while len(data) < n:
		data += os.read(master, n - len(data))
	return data


while True:
	header = read(2)
	if header != b"\xaa\x55":
		print("bad header", header.hex(" "), flush=True)
		continue
	count = read(1)[0]
	body = read(4 * count)
	trailer = read(2)
	for i in range(count):
		word = body[4 * i:4 * i + 4]
		ms = int.from_bytes(word[1:], "big")
		print("direction %d speed %d time %d ms" % (word[0] >> 4, word[0] & 0xF, ms), flush=True)
	print("frame of %d commands %s" % (count, "ok" if trailer == b"\xe0\x07" else "bad trailer " + trailer.hex(" ")), flush=True)
