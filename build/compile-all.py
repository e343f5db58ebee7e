#!/usr/bin/env python3
"""Compiles every source file, build/left-out.txt ignored, and prints how many errors stand in
each file (Kotlin's from kotlinc, Java's from javac against the classes of the last build), most
first, with the total. Run from the project's root: python3 build/compile-all.py [-v]
"""
import collections, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
SRC = os.path.join(ROOT, "target", "app-src")

kt = subprocess.run(["mvn", "-B", "compile", "-Dapp.sources=all"], capture_output=True, text=True).stdout
cpfile = os.path.join(ROOT, "target", "classpath.txt")
subprocess.run(["mvn", "-B", "-q", "dependency:build-classpath", "-Dmdep.outputFile=" + cpfile], capture_output=True)
cp = open(cpfile).read().strip()
java = [os.path.join(dp, f) for dp, _, fs in os.walk(SRC) for f in fs if f.endswith(".java")]
java += [os.path.join(dp, f) for d in ("target/generated-sources/r", "stubs/sdk") if os.path.isdir(d)
         for dp, _, fs in os.walk(d) for f in fs if f.endswith(".java")]
out = os.path.join(ROOT, "target", "compile-all")
os.makedirs(out, exist_ok=True)
jc = subprocess.run(["javac", "-nowarn", "-Xmaxerrs", "1000000", "-encoding", "UTF-8", "-proc:none",
                     "-d", out, "-cp", "target/classes:" + cp, "--release", "17"] + java,
                    capture_output=True, text=True).stderr

errors = collections.Counter()
lines = []
for m in re.finditer(r"\[ERROR\] file://(\S+?\.kt):(\d+):\d+ (.*)", kt):
    errors[os.path.relpath(m.group(1), SRC)] += 1
    lines.append("%s:%s: %s" % (os.path.relpath(m.group(1), SRC), m.group(2), m.group(3)))
for m in re.finditer(r"^(\S+?\.java):(\d+): error: (.*)", jc, re.M):
    errors[os.path.relpath(m.group(1), SRC)] += 1
    lines.append("%s:%s: %s" % (os.path.relpath(m.group(1), SRC), m.group(2), m.group(3)))
if "-v" in sys.argv:
    print("\n".join(lines))
for f, n in errors.most_common():
    print("%6d  %s" % (n, f))
print("%d errors in %d files" % (sum(errors.values()), len(errors)))
