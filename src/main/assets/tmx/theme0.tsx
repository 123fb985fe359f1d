<?xml version="1.0" encoding="UTF-8"?>
<tileset name="theme0" tilewidth="40" tileheight="40">
 <image source="theme0.png" width="160" height="160"/>
</tileset>
