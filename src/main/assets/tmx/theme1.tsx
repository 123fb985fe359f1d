<?xml version="1.0" encoding="UTF-8"?>
<tileset name="theme1" tilewidth="40" tileheight="40">
 <image source="theme1.png" width="160" height="160"/>
</tileset>
