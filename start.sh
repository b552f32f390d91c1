#!/bin/sh
# Start the stand-in host with the mod (single-player world, console on stdin). Build first: mvn -B package
# Options as JVM system properties, e.g. JAVA_OPTS="-Dhost.mods=geckolib,kashimo -Dhost.gameDir=run"
cd "$(dirname "$0")" || exit 1
exec java $JAVA_OPTS -javaagent:stubs/target/stubs-1.0.0-agent.jar \
  -cp "mod/target/perfectbody_scale-1.0.0.jar:$(cat mod/target/classpath.txt)" host.Main "$@"
